/*
 * Function object that forwards each ContentSource to ContentConverter.convert, usable anywhere a
 * mapping lambda is expected.
 */
package ui.mapping

import convert.ContentConverter
import source.ContentSource

object ContentMapper : (ContentSource) -> Any? {
    override fun invoke(it: ContentSource): Any? = ContentConverter.convert(it)
}
