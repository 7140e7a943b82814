#!/usr/bin/env bash
# Run by Maven: AAR classes, R and resources, the synthetic-views plugin, Robolectric's config.
set -e
t=target; res=(); pkgs=()
mkdir -p $t/aar $t/classes $t/r $t/test-classes/com/android/tools
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes; done
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r --extra-packages $(IFS=:; echo "${pkgs[*]}") -F $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/r -name R.java)
echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > $t/jarjar.rules
java -jar /usr/share/java/jarjar.jar process $t/jarjar.rules $t/android-extensions.jar $t/android-extensions-relocated.jar
printf '%s\n' android_merged_manifest=$PWD/src/main/AndroidManifest.xml android_resource_apk=$PWD/$t/resources.ap_ \
  android_custom_package=music.player.musicplayer.mp3player > $t/test-classes/com/android/tools/test_config.properties
