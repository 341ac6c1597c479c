function getTickInterval() return 1000 end
function onDraw()
  local w, h = System.getSize(); local hr, mi, se, yr, mo, yd, md = System.getTime()
  Graphics.drawColor("#050510")
  Graphics.drawBitmap("glow.png", w/2-6, h*0.25, 0, 255)
  Graphics.drawText(string.format("%02d:%02d", hr, mi), w/2, h/2, w*0.22, "#00E5FF", 1, 1, 1, "", 6,0,0,"#0088AA")
  Graphics.drawText(string.format("%02d-%02d", mo+1, md), w/2, h*0.68, w*0.08, "#80DEEA", 1, 1, 0, "", 0,0,0,"")
  Graphics.drawRect(w*0.3, h*0.78, w*0.4*se/60, 3, "#00E5FF", 0, 0, "", "", 0,0,0,0, 0)
end
