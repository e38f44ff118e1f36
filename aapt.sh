#!/usr/bin/env bash
# AARs in a plain Maven build (from shared/recipes/androidx-robolectric). Args: project dir, build dir.
# Input: BUILD/aar-files/{main,test}/*.aar (copied by maven-dependency-plugin).
# 1) explode each AAR into BUILD/aar/{main,test}/<name>/  2) unzip its classes.jar (+libs/*.jar) into BUILD/classes
# or BUILD/test-classes  3) aapt: R.java for the app package + every library package, and the resource APK BUILD/app.ap_
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}; FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
explode() { # $1=main|test  $2=classes dir
  mkdir -p "$2"
  for a in "$T/aar-files/$1"/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/$1/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
  done
}
rm -rf "$T/aar"; explode main "$T/classes"; explode test "$T/test-classes"
S=(-S "$B/src/main/res"); P=()
for d in "$T"/aar/main/*/; do
  if [ -d "${d}res" ]; then S+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ]; then P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)"); fi
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${S[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/app.ap_"
