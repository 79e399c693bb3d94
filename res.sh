#!/bin/sh
# Run by the pom (antrun, process-sources) after dependency:copy-dependencies has put
# the AARs in target/dependency: extracts each one, adds its classes to target/classes,
# then aapt links app + library res/ against the Android 10 framework-res.apk, writing
# R.java for the app and each library package (same ids) to target/gen, and the
# resource APK Robolectric reads (test_config.properties) to target/app.ap_.
set -e
cd target
for a in dependency/*.aar; do
  d=aar/${a#*/}
  mkdir -p $d
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d classes; done
  [ ! -d $d/res ] || S="$S -S $d/res"
  [ ! -s $d/R.txt ] || P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
# aapt v1 wants <item type="id">, no format on android: attrs, and @+id at an id's first use
find aar -path '*/res/values*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find aar -path '*/res/*.xml' ! -path '*/res/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages ${P#:}
