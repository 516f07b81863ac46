# R and resources.ap_ from the app's res and each AAR's; the AARs' classes go to target/classes
set -e
mkdir -p src/main/assets target/aar target/classes target/generated-sources/r
cd target/aar
for a in *.aar; do mkdir -p ${a%.aar} && (cd ${a%.aar} && jar xf ../$a); done
S=""; P=""
for d in */; do
  d=${d%/}
  [ -f $d/classes.jar ] && (cd ../classes && jar xf ../aar/$d/classes.jar)
  if [ -d $d/res ]; then
    [ -f $d/res/values/values.xml ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' $d/res/values/values.xml
    S="$S -S aar/$d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
cd ..
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -J generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
