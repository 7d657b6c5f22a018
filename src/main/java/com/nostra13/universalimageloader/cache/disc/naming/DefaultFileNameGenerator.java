/*
 * Names disc-cache files by delegating each image URI to an MD5-based generator created once per
 * instance.
 */
package com.nostra13.universalimageloader.cache.disc.naming;

public class DefaultFileNameGenerator implements FileNameGenerator {

    static final String TAG = "HashCodeFileNameGenerator";

    private Md5FileNameGenerator md5FileNameGenerator;

    public DefaultFileNameGenerator() {
        md5FileNameGenerator = new Md5FileNameGenerator();
    }

    public String generate(String imageUri) {
        return md5FileNameGenerator.generate(imageUri);
    }
}
