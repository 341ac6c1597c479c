function getTickInterval() return 1000 end
function onDraw()
  local w, h = System.getSize(); local hr, mi = System.getTime()
  local steps = System.getIntProperty("sensor.step.today_count", 0)
  local goal = System.getIntProperty("sensor.step.today_goal", 8000)
  if goal <= 0 then goal = 8000 end
  Graphics.drawColor("#1B3A1B")
  Graphics.drawArc(8, 8, w-16, h-16, -90, 360, false, "#2E5D2E", 1, 8, "", "")
  Graphics.drawArc(8, 8, w-16, h-16, -90, 360*math.min(steps/goal, 1), false, "#66BB6A", 1, 8, "", "")
  Graphics.drawBitmap("leaf.png", w/2-5, h*0.22, 0, 255)
  Graphics.drawText(string.format("%02d:%02d", hr, mi), w/2, h/2, w*0.18, "#E8F5E9", 1, 1, 1, "", 0,0,0,"")
  Graphics.drawText(steps .. " / " .. goal, w/2, h*0.7, w*0.07, "#A5D6A7", 1, 1, 0, "", 0,0,0,"")
end
