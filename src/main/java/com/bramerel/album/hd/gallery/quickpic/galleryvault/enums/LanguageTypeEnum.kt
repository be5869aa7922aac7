/*
 * Enumerates eleven languages, with ENGLISH as the first constant.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.enums

enum class LanguageTypeEnum {
    ENGLISH,
    PORTUGUESE,
    FRENCH,
    SPANISH,
    HINDI,
    URDU,
    RUSSIAN,
    ITALIAN,
    INDONESIAN,
    AFRIKAANS,
    ARABIC
}
