#!/usr/bin/env bash
# Generates R for the app and for the libraries (Debian's aapt v1) and the resources APK that Robolectric reads.
# $1: the app's target folder; $2: the android-libs target folder (unpacked AARs).
set -euo pipefail
out=$1; libs=$2; root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
args=(-S "$root/src/main/res")
for r in "$libs"/aar/*/res; do args+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -0 ttf -J "$out/generated-sources/r" -F "$out/resources.apk" \
  -M "$root/src/main/AndroidManifest.xml" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
  --extra-packages "$(paste -sd: "$libs/aar-packages.txt")"
