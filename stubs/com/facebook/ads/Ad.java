/* Stand-in for Facebook Audience Network (an ad service, not rebuilt here): every load answers "no fill". */
package com.facebook.ads;

public interface Ad {
}
