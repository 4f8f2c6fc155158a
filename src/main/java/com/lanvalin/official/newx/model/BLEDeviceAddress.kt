package com.lanvalin.official.newx.model
