package com.lanvalin.official.mreel.model.entity
