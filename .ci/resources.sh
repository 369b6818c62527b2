#!/bin/sh
# Runs in target/: unpacks each AAR, puts its classes on the class path and makes every R class
# and the resource table (resources.ap_) with Debian's aapt.  $1 = project folder, $2 = framework-res.apk
set -e
base=$1
rm -rf aar generated-sources/r
mkdir -p aar generated-sources/r classes
pkgs=com.dallevex.sdknavigation:com.dallevex.corsica
res=""
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$n"
  [ -f "aar/$n/classes.jar" ] && unzip -qo "aar/$n/classes.jar" -d classes -x 'META-INF/*'
  for j in aar/$n/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'; done
  if [ -d "aar/$n/res" ] && [ -n "$(ls "aar/$n/res")" ]; then
    res="$res -S aar/$n/res"
    pkgs="$pkgs:$(tr -d '\n' < "aar/$n/AndroidManifest.xml" | sed 's/.*package="\([^"]*\)".*/\1/')"
  fi
done
assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" \
  -S "$base/src/main/res" $res --extra-packages "$pkgs" $assets -J generated-sources/r -F resources.ap_
