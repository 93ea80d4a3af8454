#!/bin/bash
# aapt (v1): R.java for the app package and (via gen-lib-r.py) for every AAR package, resources -> <target>/resources.ap_
# AAPT_EXTRA_PACKAGES=1: let aapt write full R.java copies for every AAR package instead (--extra-packages; slow javac)
# -I is Debian's framework-res.apk (package android-framework-res, API 29), or $AAPT_FRAMEWORK_RES; the AARs must have
# been sanitized for that API by aapt1-sanitize.py (run by aar-unpack.sh; it reads the same variable)
# then (gen-pkg-r.py) for every project package whose R the sources in <target>/sources use
# usage: tools/aapt.sh <project root> <target dir> <unpacked-aar dir>...
set -euo pipefail
APP=$1; T=$2; shift 2
FRAMEWORK_RES=${AAPT_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
stamp=$T/aapt.stamp
pkg_r() {  # the project's packages: the symbols that the sources in the build name through each package's R
  python3 "$(dirname "$0")/gen-pkg-r.py" "$T/aapt/R.txt" "$T/sources" "$T/generated-sources/aapt" --app-package nl.pellatix.edition "$@"
}
if [ -f "$stamp" ] && [ -z "$(find "$APP/src/main/res" "$APP/src/main/AndroidManifest.xml" "$@" -newer "$stamp" -print -quit)" ]; then
  echo "aapt: up to date"; pkg_r "$@"; exit 0
fi
shopt -s nullglob
MANIFESTS=(); RES=()
for aars in "$@"; do
  MANIFESTS+=("$aars"/*/AndroidManifest.xml)
  for d in "$aars"/*/res; do RES+=(-S "$d"); done
done
PKGS=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${MANIFESTS[@]}" | sort -u | paste -sd:)
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt" "$T/aapt"
ASSETS=(); [ -d "$APP/src/main/assets" ] && ASSETS=(-A "$APP/src/main/assets")
if [ "${AAPT_EXTRA_PACKAGES:-}" = 1 ]; then EXTRA=(--extra-packages "$PKGS"); else EXTRA=(); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$APP/src/main/AndroidManifest.xml" -S "$APP/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" "${EXTRA[@]}" --output-text-symbols "$T/aapt" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
# library R classes: only each AAR's own symbols (from its R.txt), with the app's ids
[ "${AAPT_EXTRA_PACKAGES:-}" = 1 ] || python3 "$(dirname "$0")/gen-lib-r.py" "$T/aapt/R.txt" "$T/generated-sources/aapt" "$@"
pkg_r "$@"
touch "$stamp"
echo "aapt: $(find "$T/generated-sources/aapt" -name R.java | wc -l) R.java, $T/resources.ap_"
