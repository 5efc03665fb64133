#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AAR dependencies onto the class path, links the app's and the
# libraries' resources with Debian's aapt v1 and writes the R classes and Robolectric's test_config.properties.
#   scripts/resources.sh BASEDIR BUILDDIR
set -euo pipefail
base=$1 out=$2
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r work=$out/aar
mkdir -p "$gen" "$out/classes" "$out/test-classes" "$work" "$out/r"

# 1. AARs: classes into the class path (test-only ones into test-classes), res into a working copy that aapt v1 reads.
resdirs=() libs=()
for f in "$out"/aars/main/*.aar "$out"/aars/test/*.aar; do
  name=$(basename "$f" .aar) classes=$out/classes
  if [[ $f == */test/* ]]; then
    [ -e "$out/aars/main/$name.aar" ] && continue
    classes=$out/test-classes
  fi
  dir=$work/$name
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir" && unzip -qo "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -exec perl -pi -e \
        's/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g; s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g' {} +
    fi
    touch "$dir/.done"
  fi
  [[ $classes == "$out/classes" ]] || continue
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  [ -f "$dir/R.txt" ] && libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)" "$dir/R.txt")
done

# 2. Every @+id declared up front (some library layouts use an id before the layout that defines it).
mkdir -p "$work/_ids/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$work"/*/res 2>/dev/null | sed 's/@+id\///' | sort -u |
    sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'
} > "$work/_ids/values/ids.xml"

# 3. Link.
extra=()
[ -d "$base/stubs/libs/res" ] && extra+=(-S "$base/stubs/libs/res")
[ -d "$base/src/main/assets" ] && extra+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${extra[@]}" \
  "${resdirs[@]}" -S "$work/_ids" -I "$framework" -J "$gen" --output-text-symbols "$out/r" -F "$out/resources.ap_"

# 4. R classes of the libraries and of the SDK's own packages, with the linked ids.
printf 'int string profile_new 0\n' > "$out/r/mojosdk.txt"
printf 'int id scrollView 0\n' > "$out/r/core.txt"
java "$base/scripts/GenR.java" "$out/r/R.txt" "$gen" "${libs[@]}" \
  com.ralvevia.mojosdk "$out/r/mojosdk.txt" com.ralvevia.core "$out/r/core.txt"

# 5. Robolectric reads the linked resources from here.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ralvevia.mojopro
android_merged_assets=$base/src/main/assets
EOF
