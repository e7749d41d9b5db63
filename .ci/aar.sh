# Unpacks the AARs that Maven leaves off the class path and links the resources with aapt.
set -e
t=target; res=; pk=
mkdir -p $t/aar $t/gen $t/classes/com/android/tools
for a in $(grep -o '/.*\.aar$' $t/deps.properties | sort -u); do
  d=$t/aar/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $t/classes; done
  v=$d/res/values/values.xml
  [ ! -f $v ] || sed -i 's/<id name=/<item type="id" name=/g; s/"android:lStar"/"android_lStar" format="float"/' $v
  [ ! -d $d/res ] || { res="$res -S $d/res"; pk="$pk:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; }
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen --extra-packages ${pk#:} -F $t/app.apk
javac -nowarn -d $t/classes $(find $t/gen -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zalrilor.sport\n' \
  $t/app.apk src/main/AndroidManifest.xml > $t/classes/com/android/tools/test_config.properties
