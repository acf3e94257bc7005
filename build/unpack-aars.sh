#!/usr/bin/env bash
# Unpacks the AARs and jars that Maven copied into $1/deps: every jar and each AAR's classes.jar and
# libs/*.jar go into $1/classes; each AAR's res/ and manifest go into $1/aar/<name>/ for aapt.
set -euo pipefail
t=$(cd "$1" && pwd)
mkdir -p "$t/classes" "$t/aar" "$t/jars"
for f in "$t"/deps/*; do
  n=$(basename "$f")
  case "$n" in
    *.aar)
      d="$t/aar/${n%.aar}"; rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true)
      [ -f "$d/classes.jar" ] && cp "$d/classes.jar" "$t/jars/${n%.aar}.jar"
      for l in "$d"/libs/*.jar; do [ -f "$l" ] && cp "$l" "$t/jars/${n%.aar}-$(basename "$l")"; done
      ;;
    *.jar) cp "$f" "$t/jars/$n" ;;
  esac
done
for j in "$t"/jars/*.jar; do (cd "$t/classes" && unzip -q -o "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]); done
# aapt v1 needs two patches of the AAR resources: no android:lStar, and ids declared as <item type="id">.
find "$t/aar" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r sed -i -e '/android:lStar/d' \
  -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
for m in "$t"/aar/*/AndroidManifest.xml; do
  d=$(dirname "$m"); [ -d "$d/res" ] || continue
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | sort -u > "$t/aar-packages.txt"
