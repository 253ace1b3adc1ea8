/*
 * Exception with a fixed message for a failed JSON-to-object conversion.
 */
package com.syremex.hersheypark.service

class FailedToConvertJsonException : Exception("Failed to convert from json to object") {}
