#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied every AAR to target/aar.
# 1. unpacks each AAR, puts its classes.jar (and libs/*.jar) into target/classes;
# 2. patches library res/ for Debian's aapt 1 and the API 29 framework-res.apk;
# 3. links app + library resources: R.java for the app and every library package, and target/resources.ap_;
# 4. writes com/android/tools/test_config.properties so Robolectric loads that resource apk.
set -euo pipefail
T=target; X=$T/aar-x
rm -rf $X $T/generated-sources/r; mkdir -p $X $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=(); P=()
for aar in $T/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then
    # aapt 1 rejects some aapt 2 syntax: <id>, format= on android: attrs, % dimens, forward @id refs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    rm -rf "$d"/res/*-v3[0-9]*    # framework-res.apk is API 29: drop v30+ resources
    S+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calderel.skillpay_Distributor
PROPS
