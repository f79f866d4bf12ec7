#!/usr/bin/env bash
# Maven's generate-sources step (exec-maven-plugin), after dependency:copy-dependencies put the .aar
# files in target/aars/{main,test}: 1. unpack each AAR to target/aars/<scope>/<name>/; 2. explode its
# classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test); 3. aapt1 over
# the app's res/ + every main AAR's res/ -> target/generated-sources/r (R.java for the app and each
# AAR package) and target/resources.ap_ (binary resources Robolectric loads via test_config.properties).
set -euo pipefail
base=${1:?basedir}; build=${2:?build dir}; classes=${3:?classes dir}; test_classes=${4:?test classes dir}
fw=${5:-/usr/share/android-framework-res/framework-res.apk}
rpkg=${6:-}   # Java package of the app's R class, if not the manifest package
ownpkgs=${7:-} # own module packages (colon-separated) that the code imports R from
gen="$build/generated-sources/r"; assets="$build/merged-assets"
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # $1 = folder of .aar files, $2 = where their classes go
  local aar dir jar
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="${aar%.aar}"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -qq -o "$aar" -d "$dir"
      # aapt1 rejects aapt2's <id name=".."/> shorthand ("Found tag id where item is expected"), and
      # knows no android:lStar (API 31; framework-res.apk is API 29): an app attr named android_lStar
      # keeps the R.styleable.ColorStateListItem_android_lStar field that androidx.core >= 1.7 reads
      if [ -d "$dir/res" ]; then
        # aapt1 also wants "@+id/x" where aapt2 takes a first "@id/x" in a layout
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
      fi
      touch "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$build/aars/main" "$classes"
unpack "$build/aars/test" "$test_classes"

rm -rf "$gen" "$assets"; mkdir -p "$gen" "$assets"
# App res first: aapt1 gives the first -S precedence; the AAR dirs after it are overlays.
res_args=(-S "$base/src/main/res")
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$assets/"; fi
pkgs=()
for d in "$build"/aars/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # an R class only for AARs that have resources (an empty R.txt means none)
  if [ -n "$pkg" ] && { [ -s "$d/R.txt" ] || [ ! -e "$d/R.txt" ]; }; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$assets/"; fi
done
if [ -n "$ownpkgs" ]; then IFS=: read -r -a own <<< "$ownpkgs"; pkgs+=("${own[@]}"); fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -A "$assets" -I "$fw" -J "$gen" ${rpkg:+--custom-package "$rpkg"} \
  ${extra:+--extra-packages "$extra"} -F "$build/resources.ap_"
