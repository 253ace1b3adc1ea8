/*
 * An exception with a fixed message for when no auth token is available.
 */
package com.syremex.hersheypark.service

class NoAuthTokenException : Exception("No auth token available")
