#!/bin/bash
# Packages the manifest, src/main/res and the npm-served resources into target/app.apk under R's ids,
# and unpacks the classes of the androidx.test:monitor AAR ($1) for the tests.
set -e
g=target/res
rm -rf $g target/monitor && mkdir -p $g/raw $g/drawable $g/values target/monitor
npm ci --legacy-peer-deps --no-audit --no-fund
m=node_modules
for f in $m/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf $m/@expo-google-fonts/cairo/Cairo_*.ttf \
  $m/@react-navigation/elements/src/assets/back-icon{,-mask}.png; do
  case $f in *.ttf) d=raw ;; *) d=drawable ;; esac
  cp "$f" $g/$d/$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_).${f##*.}
done
{
  echo '<resources>'
  awk '/ class /{t=$5} / int /{n=$4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
    print "  <public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"}' src/main/java/ma/livreurpro/android/R.java
  echo '</resources>'
} > $g/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S $g --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
cd target/monitor && jar xf "$1" classes.jar
