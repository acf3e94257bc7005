package com.gartevio.guoxue.shop
