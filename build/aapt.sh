#!/usr/bin/env bash
# Resources for Maven, run by pom.xml at generate-sources: unpacks every AAR that the build depends on,
# puts its classes on the class path (target/classes; test-only AARs go to target/test-classes), links
# src/main/res with each AAR's res/ through Debian's aapt (v1) into target/resources.ap_, writes the
# libraries' R classes to target/generated-sources/aapt, and tells Robolectric where the apk is.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$PWD/target
gen=$out/generated-sources/aapt
rm -rf "$gen" "$out/aars/exploded"
mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools"

res=()
packages=()
for aar in "$out"/aars/*.aar "$out"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aars/exploded/$name
  classes=$out/classes
  if [[ $aar == */test-aars/* ]]; then
    [[ -d $dir ]] && continue
    classes=$out/test-classes
  fi
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$classes"
  done
  if [[ $classes == "$out/classes" && -d $dir/res ]]; then
    # aapt v1 reads no <id name="…"/> tag: write it as the item it stands for.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"
# The first commit holds these two R classes, with the ids that public.xml gives.
rm -rf "$gen/com/example" "$gen/androidx/cardview"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$PWD/src/main/assets
PROPS
