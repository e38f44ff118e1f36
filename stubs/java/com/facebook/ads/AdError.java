// Stand-in for Facebook Audience Network's AdError (loads never fail here).
package com.facebook.ads;

public class AdError {
}
