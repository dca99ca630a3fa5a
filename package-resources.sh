#!/bin/sh
# Packages the manifest and src/main/res with aapt; values/public.xml, made from R.java, keeps each resource at the id R.java gives it.
set -e
res=target/res
rm -rf $res && mkdir -p target && cp -r src/main/res $res
{
  echo '<resources>'
  awk '/static final class/ { type = $5 }
    /public static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
      print "  <public type=\"" type "\" name=\"" name "\" id=\"" $6 "\"/>" }' src/main/java/com/dorvelio/TKFit/R.java
  echo '</resources>'
} > $res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S $res -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
