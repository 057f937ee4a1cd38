#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars and runs aapt once for the
# app and every AAR with resources: R classes into target/generated-sources/r, the resource table
# into target/resources.ap_ (read by Robolectric through test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-unpacked"
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
unzip_classes() { # jar, destination; a jar holding only META-INF makes unzip exit 11
  mkdir -p "$2"
  unzip -qo "$1" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
}
res_args=() packages=()
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$T/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip_classes "$dir/classes.jar" "$dest"
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip_classes "$jar" "$dest"; done
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
      fi
    fi
  done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
