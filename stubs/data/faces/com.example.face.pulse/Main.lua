function getTickInterval() return 500 end
function onDraw()
  local w, h = System.getSize(); local hr, mi, se, yr, mo, yd, md, wd, ms = System.getTime()
  local beat = (ms < 500) and 1.0 or 0.6
  Graphics.drawColor("#212121")
  Graphics.drawRoundRect(w*0.1, h*0.3, w*0.8, h*0.4, 16, 16, "#37474F", 0, 0, "", "", 0,0,0,0)
  Graphics.save(); Graphics.scale(beat, beat, w/2, h*0.2)
  Graphics.drawBitmap("beat.png", w/2-5, h*0.2-5, 0, 255); Graphics.restore()
  Graphics.drawText(string.format("%02d:%02d", hr, mi), w/2, h/2, w*0.16, "#EC407A", 1, 1, 1, "", 0,0,0,"")
  Graphics.drawText(System.getProperty("os.watch_battery_level","--") .. "%", w/2, h*0.82, w*0.07, "#F8BBD0", 1, 1, 0, "", 0,0,0,"")
end
