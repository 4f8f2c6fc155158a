#!/bin/sh
# android-res.sh - Android glue for a plain Maven build, run by exec-maven-plugin in generate-sources.
#
# Input : target/aars/*.aar  (maven-dependency-plugin:copy-dependencies -DincludeTypes=aar, all scopes)
# Output: target/classes/...                  classes.jar + libs/*.jar of every AAR, unzipped
#         target/generated-sources/aapt/**/R.java  app R (from aapt) + one R per library (from its R.txt)
#         target/android/resources.ap_        compiled resources + binary manifest (+ assets)
#         target/android/AndroidManifest.xml  the manifest given to aapt and to Robolectric
#         target/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
# Usage : android-res.sh BASEDIR BUILD_DIR APP_PACKAGE [MAX_RES_VERSION] [SKIP_R_PACKAGES...]
#         SKIP_R_PACKAGES: packages whose R class the sources already contain (may include APP_PACKAGE).
set -eu
BASE=$1; T=$2; APP_PKG=$3; MAXRES=${4:-}; shift 3; [ $# -gt 0 ] && shift; SKIP_R=" $* "
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: no '$AAPT': apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-res.sh: no $FW: apt-get install android-framework-res" >&2; exit 1; }
[ -f "$BASE/src/main/AndroidManifest.xml" ] || { echo "android-res.sh: no src/main/AndroidManifest.xml" >&2; exit 1; }

AARS=$T/aars; X=$T/aar-exploded; OUT=$T/android; GEN=$T/generated-sources/aapt
CLASSES=$T/classes; CFG=$T/test-classes/com/android/tools
rm -rf "$X" "$GEN" "$OUT" "$T/src-main"; mkdir -p "$X" "$GEN" "$OUT/r" "$CLASSES" "$CFG"

RES_ARGS=""; LIBS=""
for aar in $(ls "$AARS"/*.aar 2>/dev/null | sort); do   # sorted: reproducible -S order
  n=$(basename "$aar" .aar); d=$X/$n
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  # (a) classes: classes.jar and libs/*.jar go straight into target/classes, which is on every class path.
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
  done
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || { echo "android-res.sh: no package in $n/AndroidManifest.xml" >&2; exit 1; }
  # (b) resources, rewritten where aapt 1 (Android 10) cannot read what AGP/aapt2 put into AARs:
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # - <id name="x"/>                 -> <item type="id" name="x"/>      (aapt 1 has no <id> tag)
    # - format="..." on android: attrs -> dropped                          ("already been defined")
    # - <dimen>30%</dimen>             -> <item type="dimen" format="fraction">  ("Fraction types not allowed")
    # - android:lStar (API 31) in <declare-styleable> (core >= 1.7) -> local attr android_lStar, which keeps
    #   the R.styleable.ColorStateListItem_android_lStar field that core's code reads.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    # - "@id/x" before x is defined    -> "@+id/x" (same id; aapt 1 does not look ahead)
    grep -rlZ '"@id/' "$d/res" --include='*.xml' --exclude-dir='values*' | xargs -0r sed -i 's#"@id/#"@+id/#g'
    # - <macro> (aapt2 compile-time alias, Material >= 1.9): inline every @macro/x, then drop the tags.
    if grep -qs '<macro ' "$d"/res/values*/*.xml; then
      sed -n -E 's/[&\\~]/\\&/g; s#^[[:space:]]*<macro name="([^"]+)">([^<]*)</macro>[[:space:]]*$#s~@macro/\1([^A-Za-z0-9_.])~\2\\1~g#p' \
        "$d"/res/values*/*.xml > "$d/macros.sed"
      for i in 1 2 3 4; do   # a macro may point at another macro
        grep -rlZ '@macro/' "$d/res" --include='*.xml' | xargs -0r sed -i -E -f "$d/macros.sed"
      done
      sed -i -E '/^[[:space:]]*<macro name=/d' "$d"/res/values*/*.xml
    fi
    # - res/navigation (a type aapt 1 does not know; Amplify core's unused dev-menu nav graph): dropped, with
    #   the navGraph attributes that name it
    rm -rf "$d"/res/navigation*
    grep -rlZ '@navigation/' "$d/res" --include='*.xml' | xargs -0r sed -i -E 's#[a-zA-Z]+:navGraph="@navigation/[^"]*"##g'
    RES_ARGS="$RES_ARGS -S $d/res"
  fi
  [ -s "$d/R.txt" ] && LIBS="$LIBS $pkg=$d/R.txt"
done

# The library's Cognito auth plugin gives way to the stand-in of that name (stubs/com/amplifyframework/auth/cognito).
rm -f "$CLASSES"/com/amplifyframework/auth/cognito/AWSCognitoAuthPlugin.class "$CLASSES"/com/amplifyframework/auth/cognito/AWSCognitoAuthPlugin\$*.class

# A root module-info.class would turn target/classes into a named module for javac; multi-release parts are unused.
rm -rf "$CLASSES/module-info.class" "$CLASSES/META-INF/versions"

# aapt 1 needs package="..." on <manifest>; add it when the source manifest (AGP 'namespace' style) has none.
M=$OUT/AndroidManifest.xml
if tr '\n' ' ' < "$BASE/src/main/AndroidManifest.xml" | grep -q '<manifest[^>]*package='; then
  cp "$BASE/src/main/AndroidManifest.xml" "$M"
else
  sed "0,/<manifest/s//<manifest package=\"$APP_PKG\"/" "$BASE/src/main/AndroidManifest.xml" > "$M"
fi
ASSETS=""; [ -d "$BASE/src/main/assets" ] && ASSETS="-A $BASE/src/main/assets"
APPRES=""; [ -d "$BASE/src/main/res" ] && APPRES="-S $BASE/src/main/res"
MAXARG=""; [ -n "$MAXRES" ] && MAXARG="--max-res-version $MAXRES"

# (c) one resource table for app + libraries. -S order = precedence (app first). --max-res-version skips
#     res/*-vNN above it (API 31+ attrs/colors that the API-29 framework-res does not have).
set -- "$AAPT" package -f -m --auto-add-overlay $MAXARG -M "$M" -I "$FW" $APPRES $RES_ARGS $ASSETS \
  -J "$OUT/r" --output-text-symbols "$OUT" -F "$OUT/resources.ap_"
echo "$@" > "$OUT/aapt.cmd"
"$@" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; echo "android-res.sh: aapt failed: $(cat "$OUT/aapt.cmd")" >&2; exit 1; }

# (d) R classes. App: aapt's R.java. Library: the symbols its R.txt lists, with the final values from the
#     app's R.txt (what AGP does), so every library R agrees with the resource table; a symbol that did not
#     make it into the table (e.g. only defined under res/*-v31) gets 0.
APP_DIR=$(echo "$APP_PKG" | tr . /)
case "$SKIP_R" in *" $APP_PKG "*) ;; *)   # aapt writes no R.java when the app has no resources of its own
  if [ -f "$OUT/r/$APP_DIR/R.java" ]; then mkdir -p "$GEN/$APP_DIR"; cp "$OUT/r/$APP_DIR/R.java" "$GEN/$APP_DIR/"; fi;; esac
done_pkgs=" $APP_PKG "; missing=0
for e in $LIBS; do
  pkg=${e%%=*}; rtxt=${e#*=}
  case "$done_pkgs$SKIP_R" in *" $pkg "*) continue;; esac   # one R per package; skip the ones the app ships
  done_pkgs="$done_pkgs$pkg "
  dir=$GEN/$(echo "$pkg" | tr . /); mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[k] = v } else val[k] = $4; next }
    { k = $2 " " $3
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      if (k in val) v = val[k]; else { v = ($1 == "int[]") ? "{ }" : "0"; miss++ }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
          print "}"; if (miss) print miss > "/dev/stderr" }' "$OUT/R.txt" "$rtxt" > "$dir/R.java" 2> "$dir/missing" || exit 1
  [ -s "$dir/missing" ] && missing=$((missing + $(cat "$dir/missing")))
  rm -f "$dir/missing"
done

cat > "$CFG/test_config.properties" <<P
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$M
android_custom_package=$APP_PKG
P
echo "android-res.sh: $(ls "$AARS"/*.aar 2>/dev/null | wc -l) AARs; R classes:$done_pkgs; library symbols not in the table: $missing"
