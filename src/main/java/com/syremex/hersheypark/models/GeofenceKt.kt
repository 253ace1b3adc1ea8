package com.syremex.hersheypark.models
