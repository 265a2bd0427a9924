#!/usr/bin/env bash
# Unzips each AAR of target/aar into target/aars/<name>, makes its resources readable by aapt v1,
# merges all classes.jar into target/aar-classes.jar and lists the resource folders and packages
# for app/aapt.sh.
set -euo pipefail
target=$1
rm -rf "$target/aars" "$target/merge"
mkdir -p "$target/aars" "$target/merge"
: > "$target/res-dirs.txt"
: > "$target/packages.txt"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && (cd "$target/merge" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
  # Kotlin finds top-level functions (bundleOf, viewModelScope, ...) through the .kotlin_module files.
  [ -f "$dir/classes.jar" ] && (cd "$target/merge" && unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true)
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/merge" && unzip -q -o "$jar" -x 'META-INF/*')
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/(<attr name="android:[^"]*")[^>]*format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    echo "$dir/res" >> "$target/res-dirs.txt"
  fi
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/packages.txt"
done
(cd "$target/merge" && jar cf "$target/aar-classes.jar" .)
