/*
 * Gives callers the one shared ObjectMapper that JacksonHelper builds lazily.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.databind.ObjectMapper

fun ourMapper(): ObjectMapper {
    return JacksonHelper.mapper
}
