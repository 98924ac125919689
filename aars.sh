#!/usr/bin/env bash
# Run by mvn: unpacks the AARs below into target/classes (Maven won't) and runs aapt.
set -e
A=target/aar
if [ ! -d $A ]; then
  while read -r g as v; do for a in ${as//,/ }; do
    mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy -Dartifact=$g:$a:$v:aar -DoutputDirectory=$A.tmp < /dev/null
  done; done <<'LIST'
androidx.activity activity,activity-compose 1.9.3
androidx.arch.core core-runtime 2.2.0
androidx.compose.animation animation-android,animation-core-android 1.7.6
androidx.compose.foundation foundation-android,foundation-layout-android 1.7.6
androidx.compose.material material-icons-core-android 1.6.0
androidx.compose.material material-ripple-android 1.7.0
androidx.compose.material3 material3-android 1.3.1
androidx.compose.runtime runtime-android,runtime-saveable-android 1.7.6
androidx.compose.ui ui-android,ui-geometry-android,ui-graphics-android,ui-test-android,ui-test-junit4-android,ui-text-android,ui-unit-android,ui-util-android 1.7.6
androidx.core core,core-ktx 1.13.1
androidx.customview customview-poolingcontainer 1.0.0
androidx.emoji2 emoji2 1.3.0
androidx.lifecycle lifecycle-runtime-android,lifecycle-runtime-compose-android,lifecycle-viewmodel-android,lifecycle-viewmodel-savedstate 2.8.3
androidx.savedstate savedstate 1.2.1
androidx.test core 1.5.0
androidx.test monitor 1.8.0
androidx.test.espresso espresso-core 3.5.0
androidx.test.espresso espresso-idling-resource 3.7.0
androidx.test.ext junit 1.1.5
androidx.tracing tracing 1.0.0
com.google.android.gms play-services-basement 18.1.0
com.google.android.gms play-services-tasks 18.0.2
com.google.android.play app-update 2.1.0
com.google.android.play core-common 2.0.3
LIST
  for f in $A.tmp/*.aar; do unzip -qo "$f" -d "${f%.aar}"; unzip -qo "${f%.aar}/classes.jar" -d target/classes; done
  # For aapt v1 and API 29: no lStar (API 31), ids as items.
  find $A.tmp/*/res -path '*/values*.xml' -exec sed -i '/android:lStar/d; s/<id name=/<item type="id" name=/' {} +
  mv $A.tmp $A
fi
pk=$(for d in $A/*/; do [ -s "$d/R.txt" ] && grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2; done | paste -sd:)
rm -rf target/gen && mkdir target/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $(for d in $A/*/res; do echo "-S $d"; done) -J target/gen -F target/studycards.ap_ --extra-packages "$pk"
rm target/gen/com/lordavan/studycards/R.java
javac -d target/classes $(find target/gen -name R.java)
