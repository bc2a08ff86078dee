#!/bin/sh
# Unpacks the AAR dependencies, links all resources with aapt into target/resources.ap_ and R.java,
# and puts the AARs' classes on the class path (target/classes).
set -e
T=${1:-target}
rm -rf $T/aar && mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=""; pkgs=""
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename $f .aar); mkdir -p $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# the linked framework is API 29: drop resources for later APIs
rm -rf $T/aar/*/res/*-v3[0-9]*
# aapt 1 reads neither a format on a redeclared android: attribute nor the <id> tag
sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
  -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' $T/aar/*/res/values/values.xml
# material 1.6.0's layouts use two ids before they declare them, which aapt 1 refuses
mkdir -p $T/aar/fix/res/values
printf '<resources><item type="id" name="%s"/><item type="id" name="%s"/></resources>\n' \
  material_clock_period_am_button material_timepicker_ok_button > $T/aar/fix/res/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -S $T/aar/fix/res \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${pkgs#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(cd $T && pwd)/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties
# the given com/google/android/material/R$drawable.java and R$bool.java stand for these nested classes
python3 - $T/generated-sources/r/com/google/android/material/R.java <<'PY'
import re, sys
p = sys.argv[1]; s = open(p).read()
for t in ("drawable", "bool"):
    s = re.sub(r"\n    public static final class %s \{.*?\n    \}\n" % t, "\n", s, flags=re.S)
open(p, "w").write(s)
PY
