#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml). Needs Debian's aapt and
# android-framework-res packages (apt-get install -y aapt android-framework-res).
set -euo pipefail
T=target
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; P=""
for f in $T/aar/*.aar; do
  d=$T/aar/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename "$f")")
  # the AAR's classes go where javac and surefire already look
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' || true)
  [ -d "$d/res" ] && S="$S -S $d/res"
  # every library package gets its own R class (library code reads its own R)
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "${P#:}" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.altenor.nabl
EOP
