package com.bratebex.network.core.utils
