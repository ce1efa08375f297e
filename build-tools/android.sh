#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Android SDK: Debian's aapt v1 + framework-res.apk).
#   android.sh unpack-aars  <aar-files-dir> <aar-out-dir> <classes-dir> [jetifier class path]
#   android.sh aapt         <module-dir> <library|app> <aar-out-dir> [upstream-module-dir,...]
set -euo pipefail
shopt -s nullglob
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# Rewrite aapt2-era res XML into what aapt v1 accepts (in place; only ever on copies under target/)
aapt1_dialect() {
  # values: no <id name=".."/> shorthand; no format= on a framework attr inside a declare-styleable
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # layouts: aapt v1 can't resolve a reference to an id declared later (same file or another
  # module/AAR): make every @id/ a @+id/ (declaring an existing id is a no-op)
  find "$1" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

cmd=$1; shift
case "$cmd" in
unpack-aars)
  files=$1 out=$2 classes=$3 jetifier=${4:-}
  rm -rf "$out"; mkdir -p "$out" "$classes"
  # arouter-api is built on support-v4: rewrite its android.support references to androidx (AGP's jetifier)
  arouter="$files/com.alibaba.arouter-api.aar"
  if [ -f "$arouter" ] && [ -n "$jetifier" ]; then
    java -cp "$jetifier" "$(dirname "$0")/Jetify.java" "$arouter" "$arouter.jetified"
    mv "$arouter.jetified" "$arouter"
  fi
  for aar in "$files"/*.aar; do
    d="$out/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    # AAR's classes (and bundled jars) go into this module's own classes -> one plain jar
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
    done
    rm -rf "$d"/classes.jar "$d"/libs "$d"/jni "$d"/lint.jar
    [ -d "$d/res" ] && aapt1_dialect "$d/res"
  done
  rm -f "$classes"/META-INF/MANIFEST.MF ;;
aapt)
  module=$1 kind=$2 aars=$3; IFS=', ' read -r -a upstream <<< "${4:-}"
  manifest="$module/src/main/AndroidManifest.xml"
  gen="$module/target/generated-sources/r"
  res_args=(); pkgs=(); declare -A aar_r=()
  rm -rf "$module/target/res"
  if [ -d "$module/src/main/res" ]; then  # own res: an aapt-v1-clean copy, also read by downstream modules
    mkdir -p "$module/target"; cp -r "$module/src/main/res" "$module/target/res"
    aapt1_dialect "$module/target/res"; res_args+=(-S "$module/target/res")
  fi
  [ -d "$module/src/main/assets" ] && res_args+=(-A "$module/src/main/assets")
  for up in "${upstream[@]}"; do          # upstream modules (already built): res copy, assets, full R copy
    [ -d "$up/target/res" ] && res_args+=(-S "$up/target/res")
    [ -d "$up/src/main/assets" ] && res_args+=(-A "$up/src/main/assets")
    pkgs+=("$(manifest_package "$up/src/main/AndroidManifest.xml")")
  done
  for d in "$aars"/*/; do                 # AARs: res overlays (lower priority than modules)
    [ -d "$d/res" ] && res_args+=(-S "${d%/}/res")
    [ -s "$d/R.txt" ] && aar_r[$(manifest_package "$d/AndroidManifest.xml")]+=" $d/R.txt"
  done
  rm -rf "$gen" "$module/target/symbols"; mkdir -p "$gen" "$module/target/symbols"
  flags=(); fin="final "
  [ "$kind" = library ] && { flags+=(--non-constant-id); fin=""; }
  [ ${#pkgs[@]} -gt 0 ] && flags+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
  set -x
  aapt package -f -m --auto-add-overlay --no-crunch "${flags[@]}" \
    -M "$manifest" -I "$FRAMEWORK_RES" "${res_args[@]}" \
    -J "$gen" --output-text-symbols "$module/target/symbols" \
    -F "$module/target/resources.ap_"
  { set +x; } 2>/dev/null
  # R of each AAR package: only the symbols in its R.txt (a full copy per package is ~40k lines each)
  for p in "${!aar_r[@]}"; do
    out="$gen/${p//.//}/R.java"; mkdir -p "$(dirname "$out")"
    # shellcheck disable=SC2086  # word-split list of R.txt files of the AARs sharing package $p
    awk -v pkg="$p" -v fin="$fin" -f "$(dirname "$0")/r-from-symbols.awk" \
      "$module/target/symbols/R.txt" ${aar_r[$p]} > "$out"
  done
  own=$(manifest_package "$manifest")
  src="$gen/${own//.//}/R.java"           # R2: constant copy of the module's own R, for @BindView(R2.id.x)
  if [ "$kind" = library ]; then
    sed -e 's/public final class R {/public final class R2 {/' \
        -e 's/public static int/public static final int/' "$src" > "${src%R.java}R2.java"
  else                                   # an app's R is final already; its code uses R2 too
    sed -e 's/public final class R {/public final class R2 {/' "$src" > "${src%R.java}R2.java"
  fi
  # Robolectric (binary resources) finds the compiled resources through this file on the test class path
  props="$module/target/test-classes/com/android/tools/test_config.properties"
  mkdir -p "$(dirname "$props")"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$(realpath "$manifest")" "$(realpath "$module/target/resources.ap_")" "$own" > "$props" ;;
*) echo "unknown command $cmd" >&2; exit 2 ;;
esac
