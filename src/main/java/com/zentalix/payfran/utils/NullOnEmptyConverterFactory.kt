package com.zentalix.payfran.utils

import retrofit2.Converter

/**
 * Overrides nothing, so every lookup returns null and Retrofit falls through to the next converter
 * factory.
 */
class NullOnEmptyConverterFactory : Converter.Factory() {

}
