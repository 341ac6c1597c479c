function getTickInterval() return 1000 end
function onDraw()
  local w, h = System.getSize(); local hr, mi, se = System.getTime()
  local cx, cy = w/2, h/2
  Graphics.drawColor("#1A237E")
  for i = 0, 11 do
    Graphics.save(); Graphics.rotate(i*30, cx, cy); Graphics.drawBitmap("mark.png", cx-2, 6, 0, 255); Graphics.restore()
  end
  Graphics.save(); Graphics.rotate((hr%12)*30 + mi*0.5, cx, cy); Graphics.drawLine(cx, cy, cx, cy - w*0.22, 8, "#FFD54F"); Graphics.restore()
  Graphics.save(); Graphics.rotate(mi*6, cx, cy); Graphics.drawLine(cx, cy, cx, cy - w*0.36, 5, "#FFFFFF"); Graphics.restore()
  Graphics.save(); Graphics.rotate(se*6, cx, cy); Graphics.drawLine(cx, cy + 12, cx, cy - w*0.42, 2, "#FF5252"); Graphics.restore()
  Graphics.drawCircle(cx, cy, 5, "#FFD54F", 0, 0)
end
