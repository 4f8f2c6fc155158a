package com.lanvalin.official.mreel.repository
