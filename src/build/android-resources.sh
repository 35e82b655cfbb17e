#!/usr/bin/env bash
# Runs inside the Maven build (antrun, generate-sources): unpacks every AAR that
# maven-dependency-plugin copied into target/aar-files, puts their classes into target/classes,
# then runs one aapt over the app's resources and every AAR's res/. aapt writes R.java for the app,
# for com.fenlavo.emoba and for each AAR package, plus the resource APK that Robolectric reads.
# Usage: android-resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
manifest="$base/src/main/AndroidManifest.xml"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=(com.fenlavo.emoba)
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [[ ! -f "$dir/.unpacked" || "$aar" -nt "$dir/.unpacked" ]]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg ]] && packages+=("$pkg")
done

asset_args=()
[[ -d $base/src/main/assets ]] && asset_args=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

{
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_merged_manifest=$manifest"
  if [[ -d $base/src/main/assets ]]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$target/test-classes/com/android/tools/test_config.properties"
