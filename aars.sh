#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# into target/aar and target/aar-test, makes R for the app and each library package with Debian's
# aapt, and packs res/, assets/ and the manifest into target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
for f in target/aar/*.aar target/aar-test/*.aar; do
    d="${f%.aar}"
    [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "../$(basename "$f")")
done
# aapt reads ids only in their long form.
sed -i 's#<id name=#<item type="id" name=#' target/aar/*/res/values/values.xml
res=()
pkgs=()
for d in target/aar/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets -I "$1" -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
