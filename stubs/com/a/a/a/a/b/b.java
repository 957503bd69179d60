/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (HashCodeFileNameGenerator). */
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class b extends HashCodeFileNameGenerator {
}
