package com.bratebex.network.features.settings.viewmodels
