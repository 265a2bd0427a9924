#!/usr/bin/env bash
# Builds the resource table and every R class with Debian's aapt v1, and tells Robolectric where they are.
set -euo pipefail
root=$1
target=$2
libs=$root/libs/target
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=()
while read -r dir; do args+=(-S "$dir"); done < "$libs/res-dirs.txt"
packages=$(sort -u "$libs/packages.txt" | grep -v '^com.brivalio.v.show$' | tr '\n' ':')com.garrilix.qws:com.garrilix.common
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${args[@]}" "${assets[@]}" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.brivalio.v.show
PROPS
[ -d "$root/src/main/assets" ] && echo "android_merged_assets=$root/src/main/assets" >> "$target/test-classes/com/android/tools/test_config.properties"
exit 0
