// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid), an ML service not served here.
package com.google.mlkit.nl.languageid;

public class LanguageIdentification {
    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
