#!/usr/bin/env bash
# Build step (generate-sources): copies the first-commit sources less those named in
# not-built.txt to target/built-src; unpacks each AAR that Maven copied to target/aars,
# puts its classes on the class path (target/classes; ARouter's jetified first by Jetify.java,
# as an Android build does, with the java and Jetifier classpath given), and has Debian's aapt make R
# for the app's and the AARs' packages from one resource table, plus the
# test_config.properties through which Robolectric loads the manifest and that table.
set -euo pipefail
target=$1 framework=$2 packages=$3 java=$4 jetifier_classpath=$5
base=$(cd "$target/.." && pwd)
rm -rf "$target/aar" "$target/generated-sources/r" "$target/built-src"
cp -r "$base/src/main/java" "$target/built-src"
while read -r f; do [ -n "$f" ] && rm -f "$target/built-src/$f"; done < "$base/not-built.txt"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [[ "$(basename "$aar")" == arouter-api-* ]]; then
    "$java" -cp "$jetifier_classpath" "$base/scripts/Jetify.java" "$dir/classes.jar" "$dir/classes-jetified.jar"
    mv "$dir/classes-jetified.jar" "$dir/classes.jar"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # what Debian's older aapt can't read: the <id> short tag, a format on a framework attribute
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res_args+=(-S "$dir/res")
  fi
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
PROPS
