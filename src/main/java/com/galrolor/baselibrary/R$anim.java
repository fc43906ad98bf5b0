package com.galrolor.baselibrary;
