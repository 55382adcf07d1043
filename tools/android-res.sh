#!/usr/bin/env bash
# Unpacks the androidx AARs, links the app's and their resources with Debian's aapt (R.java and
# target/resources.ap_ for Robolectric) and writes each library's R class from its R.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/aapt $T/aapt

unpack() { # $1: folder of AARs, $2: where their classes go
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/$(basename "$a" .aar)
    [ -d "$d" ] && continue
    unzip -q -o "$a" -d "$d"
    unzip -q -o "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2"; done
    if [ -d "$d/res" ]; then # what aapt v1 rejects
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ { s#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g
              s#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g }' {} +
    fi
  done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes

res=(-S src/main/res)
for d in $T/aar/*/; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $FW -J $T/generated-sources/aapt --output-text-symbols $T/aapt -F $T/resources.ap_ >/dev/null

# Each library's R class, with the ids the app's table gave (AGP does the same)
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  out=$T/generated-sources/aapt/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); app[key] = v; kind[key] = $1; next }
    { key = $2 " " $3; if (key in app) { t[$2] = t[$2] "    public static " kind[key] " " $3 " = " app[key] ";\n" } }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (k in t) printf "  public static final class %s {\n%s  }\n", k, t[k]
          print "}" }' $T/aapt/R.txt "$d/R.txt" | sed -e 's/int\[\] \([A-Za-z0-9_]*\) = {/int[] \1 = {/' > "$out"
done
