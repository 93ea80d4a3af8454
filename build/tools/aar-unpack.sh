#!/bin/bash
# Unpack every .aar that maven-dependency-plugin:copy-dependencies put in <target>/aar-files:
#   <target>/aar/<groupId.artifactId>/{classes.jar,res,AndroidManifest.xml,...}
#   classes.jar + libs/*.jar contents -> <target>/classes (so this module's jar/classes dir carries them)
# usage: tools/aar-unpack.sh <target dir>
set -euo pipefail
T=$1
stamp=$T/aar-unpack.stamp
if [ -f "$stamp" ] && [ -z "$(find "$T/aar-files" -newer "$stamp" -print -quit)" ]; then
  echo "aar-unpack: up to date"; exit 0
fi
rm -rf "$T/aar" "$T/classes"; mkdir -p "$T/aar" "$T/classes"
shopt -s nullglob
for f in "$T"/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qq -o "$f" -d "$d" -x 'jni/*' 'lint.jar' 2>/dev/null || true
  # -n: the first AAR by name keeps a class that two ship (androidx.media/core before support-media-compat/-compat 28)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -n "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
done
# the page-indicator library was built against the support ViewPager; point it at androidx's (as Jetifier would)
python3 "$(dirname "$0")/jetify-classes.py" "$T/classes/com/viewpagerindicator"
# rewrite AAPT2-only resource syntax (<id name=..>, <macro>, ...) so that aapt v1 accepts it
python3 "$(dirname "$0")/aapt1-sanitize.py" "$T/aar"
touch "$stamp"
echo "aar-unpack: $(ls "$T/aar" | wc -l) AARs -> $T/classes"
