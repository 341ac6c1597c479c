function getTickInterval() return 1000 end
function onDraw()
  local w, h = System.getSize(); local hr, mi = System.getTime()
  local cx, cy = w/2, h/2
  Graphics.drawColor("#000000")
  Graphics.drawCircle(cx, cy, w/2-4, "#FFFFFF", 1, 4)
  Graphics.save(); Graphics.rotate((hr%12)*30 + mi*0.5, cx, cy)
  Graphics.drawLine(cx, cy, cx, cy - w*0.25, 6, "#FFFFFF"); Graphics.restore()
  Graphics.save(); Graphics.rotate(mi*6, cx, cy); Graphics.drawLine(cx, cy, cx, cy - w*0.4, 4, "#CCCCCC"); Graphics.restore()
  Graphics.drawBitmap("dot.png", cx-4, cy-4, 0, 255)
  Graphics.drawText(System.getProperty("weather.temperature","--"), cx, h*0.75, 20, "#FFFFFF", 1, 1, 0, "", 0,0,0,"")
end
