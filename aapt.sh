# Unpacks the AARs into target/classes and makes R.java and target/res.apk with aapt; run by exec-maven-plugin
set -e
cd target
rm -rf aar r
mkdir -p aar r classes
for f in dependency/*.aar; do
  d=aar/$(basename $f .aar)
  unzip -qo $f -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || { S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | head -1 | cut -c10-)"; }
done
# aapt1 does not know <id name=.../>
sed -i 's/<id /<item type="id" /' aar/*/res/values*/*.xml
aapt p -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F res.apk -m -J r \
  --extra-packages com.branevan.page18_tab1:com.branevan.page18_tab2:com.branevan.page18_tab3:com.common.game.web$P
javac -nowarn -d classes $(find r -name R.java)
